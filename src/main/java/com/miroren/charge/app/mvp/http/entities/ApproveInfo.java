package com.miroren.charge.app.mvp.http.entities;

/**
 * Real-name approval state ("认证中", "已认证", "认证失败" …) and the reason of a refusal.
 */
public class ApproveInfo {

    private String approve_status;
    private String remarks;

    public String getApprove_status() {
        return approve_status;
    }

    public String getRemarks() {
        return remarks;
    }
}
