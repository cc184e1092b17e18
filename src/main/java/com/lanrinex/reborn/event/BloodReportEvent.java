package com.lanrinex.reborn.event;

/*
血液检查报告更新
* */
public class BloodReportEvent {
}
