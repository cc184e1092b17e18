/*
 * Carries order counts in one of two shapes. The four-argument constructor sets three
 * pending-order counts, turning null into 0, plus a consultation count string; the one-argument
 * constructor sets only a total. getOrderCount sums the three counts when all are set and
 * otherwise returns the stored total. getConsultationCount parses the string, giving 0 when it is
 * null.
 */
package com.lanrinex.reborn.health;

/**
 * 事件，warning：new 使用新构造形参传入新订单总数，否则为获取老订单总数
 */
public class OrderCountEvent {
    private Long billCountYouzanWaitBuyerPay;//优赞待支付订单数量
    private Long caseOrderCountWaitBuyerPay;//案例待支付订单数量
    private Long caseOrderCountWaitBuyerComfirmReceipt;//案例待确认收货订单数量
    private String consulationToDoCount;//咨询服务单
    /**
     * Set only by the one-argument constructor.
     */
    private Long orderCount;

    public OrderCountEvent(Long billCountYouzanWaitBuyerPay, Long caseOrderCountWaitBuyerPay, Long caseOrderCountWaitBuyerComfirmReceipt, String consulationToDoCount) {
        // For example, arguments (null, 2, 3, "1") store 0, 2 and 3.
        this.billCountYouzanWaitBuyerPay = billCountYouzanWaitBuyerPay != null ? billCountYouzanWaitBuyerPay : 0;
        this.caseOrderCountWaitBuyerPay = caseOrderCountWaitBuyerPay != null ? caseOrderCountWaitBuyerPay : 0;
        this.caseOrderCountWaitBuyerComfirmReceipt = caseOrderCountWaitBuyerComfirmReceipt != null ? caseOrderCountWaitBuyerComfirmReceipt : 0;
        this.consulationToDoCount = consulationToDoCount;
    }

    public OrderCountEvent(Long orderCount) {
        this.orderCount = orderCount;
    }

    public Long getOrderCount() {
        // 老构造方式只传入订单总数
        if (billCountYouzanWaitBuyerPay == null || caseOrderCountWaitBuyerPay == null || caseOrderCountWaitBuyerComfirmReceipt == null) {
            return orderCount;
        }
        return billCountYouzanWaitBuyerPay + caseOrderCountWaitBuyerPay + caseOrderCountWaitBuyerComfirmReceipt;
    }

    public Long getConsultationCount() {
        // "4" gives 4; a non-numeric string makes Long.valueOf throw NumberFormatException.
        return consulationToDoCount != null ? Long.valueOf(consulationToDoCount) : 0;
    }

    public Long getBillCountYouzanWaitBuyerPay() {
        return billCountYouzanWaitBuyerPay;
    }

    public void setBillCountYouzanWaitBuyerPay(Long billCountYouzanWaitBuyerPay) {
        this.billCountYouzanWaitBuyerPay = billCountYouzanWaitBuyerPay;
    }

    public Long getCaseOrderCountWaitBuyerPay() {
        return caseOrderCountWaitBuyerPay;
    }

    public void setCaseOrderCountWaitBuyerPay(Long caseOrderCountWaitBuyerPay) {
        this.caseOrderCountWaitBuyerPay = caseOrderCountWaitBuyerPay;
    }

    public Long getCaseOrderCountWaitBuyerComfirmReceipt() {
        return caseOrderCountWaitBuyerComfirmReceipt;
    }

    public void setCaseOrderCountWaitBuyerComfirmReceipt(Long caseOrderCountWaitBuyerComfirmReceipt) {
        this.caseOrderCountWaitBuyerComfirmReceipt = caseOrderCountWaitBuyerComfirmReceipt;
    }

    public String getConsulationToDoCount() {
        return consulationToDoCount;
    }

    public void setConsulationToDoCount(String consulationToDoCount) {
        this.consulationToDoCount = consulationToDoCount;
    }
}
