/*
 * Static entry points for other plugins, each forwarding to the core plugin instance: one returns
 * the instance, the other its action list.
 */
package io.brivatec.switchactions.developer;

import io.brivatec.switchactions.SwitchActions;

import java.util.List;

public class SwitchActionsAPI {

    public static SwitchActions getCore() {
        return SwitchActions.getCore();
    }

    public static List<SwitchAction> getActions()  {
        return SwitchActions.getCore().getActionList();
    }

}
