package smwl.model2;

import smwl.params.LoginParams;

public class AccountInfo {
  public LoginParams params;

  public String name;

  /**
   * This constructor leaves params null; only the two-argument one sets it.
   */
  public AccountInfo(String name) {
    this.name = name;
  }

  public AccountInfo(String name, LoginParams params) {
    this.name = name;
    this.params = params;
  }
}
