/*
 * Holds the intent action string that carries a WeChat payment result, grouped under
 * Intents.Action.
 */
package com.melmetia.game.mushi.intent;

public class Intents {

  public static class Action {

    /**
     * 微信支付结果Action
     */
    public static final String ACTION_WECHAT_PAY_RESULT =
            "com.melmetia.game.mushi_action_wechat_pay_result";
  }
}
