/*
 * A named event carried on the EventBus that may also carry login parameters. FacebookLoginTask
 * reads only its name.
 */
package smwl.model2;

import smwl.params.LoginParams;

public class SdkEvent {
  public LoginParams params;

  public String name;

  public SdkEvent(String name) {
    this.name = name;
  }

  public SdkEvent(String name, LoginParams params) {
    this.name = name;
    this.params = params;
  }
}
