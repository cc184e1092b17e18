package com.lanrinex.reborn.bean;

/**
 * Reply to the satisfaction survey query; only the status is used.
 */
public class EvaluationHintBean extends BaseBean {
}
