/*
 * Plain holder for one command to the push server: a command, an action and the list of ids it
 * applies to. Each field is read and written through its own getter and setter with no checks, so
 * a null list stays null.
 */
package com.norrilin.nnleraylib.bean.util;

import java.util.List;

/**
 * A command sent to the push server over the websocket: join or quit the group of an action for
 * the given ids.
 */
public class WebSocketSendModel {
    private String Command;
    private String Action;
    private List<String> IDs;

    public String getCommand() {
        return Command;
    }

    public void setCommand(String command) {
        Command = command;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public List<String> getIDs() {
        return IDs;
    }

    public void setIDs(List<String> IDs) {
        this.IDs = IDs;
    }
}
