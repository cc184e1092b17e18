package com.lanrinex.reborn.event;

//尿常规检查报告更新
public class UrineReportEvent {
}
