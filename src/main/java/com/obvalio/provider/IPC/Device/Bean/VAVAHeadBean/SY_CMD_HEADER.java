/*
 * Holds a command header: two int codes, an int length and a string body, all public and also
 * reachable through getters and setters.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean;

public class SY_CMD_HEADER {
    public int sync_code;
    public int cmd_code;

    public int getSync_code() {
        return sync_code;
    }

    public void setSync_code(int sync_code) {
        this.sync_code = sync_code;
    }

    public int getCmd_code() {
        return cmd_code;
    }

    public void setCmd_code(int cmd_code) {
        this.cmd_code = cmd_code;
    }

    public int getCmd_length() {
        return cmd_length;
    }

    public void setCmd_length(int cmd_length) {
        this.cmd_length = cmd_length;
    }

    public String getJson_content() {
        return json_content;
    }

    public void setJson_content(String json_content) {
        this.json_content = json_content;
    }

    /**
     * These are declared after the accessors that use them, which Java permits; nothing checks
     * cmd_length against json_content.
     */
    public int cmd_length;
    public String json_content;

}
