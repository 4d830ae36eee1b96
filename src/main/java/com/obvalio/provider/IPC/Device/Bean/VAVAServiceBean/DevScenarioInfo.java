/*
 * Holds a current mode value together with a list of scenario modes and a list of timed plans, as
 * a CommandResponse. clone builds an independent copy: it copies currentmode and the inherited
 * errno, then clones every mode and every plan entry, so edits to the copy's entries do not reach
 * the original's.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

import java.util.ArrayList;
import java.util.List;

public class DevScenarioInfo extends CommandResponse {

    private int currentmode;
    private List<DevScenarioModeInfo> modelist;
    private List<DevScenarioTimeTaskInfo> planlist;

    public int getCurrentmode() {
        return currentmode;
    }

    public void setCurrentmode(int currentmode) {
        this.currentmode = currentmode;
    }

    public List<DevScenarioModeInfo> getModelist() {
        return modelist;
    }

    public void setModelist(List<DevScenarioModeInfo> modelist) {
        this.modelist = modelist;
    }

    public List<DevScenarioTimeTaskInfo> getPlanlist() {
        return planlist;
    }

    public void setPlanlist(List<DevScenarioTimeTaskInfo> planlist) {
        this.planlist = planlist;
    }

    @Override
    public DevScenarioInfo clone() {
        DevScenarioInfo devScenarioInfo = new DevScenarioInfo();
        devScenarioInfo.currentmode = this.currentmode;
        devScenarioInfo.setErrno(this.getErrno());
        // The copy always gets a non-null list, even when the source list is null, so cloning an
        // object that has no modes yields an empty list.
        devScenarioInfo.modelist = new ArrayList<>();
        if (modelist != null && modelist.size() > 0) {
            for (DevScenarioModeInfo m : modelist) {
                // Each mode is copied through DevScenarioModeInfo.clone, which also rebuilds that
                // mode's cameras.
                devScenarioInfo.modelist.add(m.clone());
            }
        }
        devScenarioInfo.planlist = new ArrayList<>();
        if (planlist != null && planlist.size() > 0) {
            for (DevScenarioTimeTaskInfo p : planlist) {
                // Each plan is copied through DevScenarioTimeTaskInfo.clone, which copies all five
                // of its fields.
                devScenarioInfo.planlist.add(p.clone());
            }
        }
        return devScenarioInfo;
    }
}
