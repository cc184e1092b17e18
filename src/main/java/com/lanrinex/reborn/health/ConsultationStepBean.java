/*
 * Response wrapper whose data is a single consultation row, the same DataBean type the chat
 * adapter shows.
 */
package com.lanrinex.reborn.health;

public class ConsultationStepBean extends BaseBean {

    private ConsultationSubmitBean.DataBean data;

    public ConsultationSubmitBean.DataBean getData() {
        return data;
    }

    public void setData(ConsultationSubmitBean.DataBean data) {
        this.data = data;
    }

}
