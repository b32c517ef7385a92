package smwl.params;

/**
 * 这是三联登录的所有参数.
 *
 */
public class LoginParams {
  public String email;
  public String emailCode;

  /**
   * Only the quick-login constructor sets this; it stays 0 otherwise.
   */
  public int subType;

  // 第三方登录参数
  public String openId;
  public String token;
  public String inputId;

  /**
   * Only the four-argument email constructor sets this. Email login sends it, and value 1 allows a
   * registration to be reported.
   */
  public int type;

  public int serverId;

  /**
   * 正常邮箱登陆构造函数
   *
   * @param serverId
   * @param email
   * @param emailCode
   */
  public LoginParams(int serverId, String email, String emailCode) {
    this.email = email;
    this.emailCode = emailCode;
    this.serverId = serverId;
  }

  /**
   * 邮箱登陆构造函数
   * @param serverId
   * @param email  邮箱
   * @param emailCode  验证码
   * @param type
   */
  public LoginParams(int serverId, String email, String emailCode,int type) {
    this.email = email;
    this.emailCode = emailCode;
    this.serverId = serverId;
    this.type = type;
  }

  /**
   * 第三方登录构造函数
   *
   * @param serverId
   * @param openId
   * @param token
   * @param inputId
   */
  public LoginParams(int serverId, String openId, String token, String inputId) {
    // The email fields stay null here. Java picks this overload because the last argument is a
    // String, not an int.
    this.openId = openId;
    this.token = token;
    this.inputId = inputId;
    this.serverId = serverId;
  }

  /**
   * 快速登录构造函数
   *
   * @param serverId
   * @param subType
   */
  public LoginParams(int serverId, int subType) {
    this.subType = subType;
    this.serverId = serverId;
  }

}
