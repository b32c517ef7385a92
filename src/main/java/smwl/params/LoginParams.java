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

  public int loginType;

  /**
   * 正常邮箱登陆构造函数
   *
   * @param loginType
   * @param email
   * @param emailCode
   */
  public LoginParams(int loginType, String email, String emailCode) {
    this.email = email;
    this.emailCode = emailCode;
    this.loginType = loginType;
  }

  /**
   * 邮箱登陆构造函数
   * @param loginType
   * @param email  邮箱
   * @param emailCode  验证码
   * @param type
   */
  public LoginParams(int loginType, String email, String emailCode,int type) {
    this.email = email;
    this.emailCode = emailCode;
    this.loginType = loginType;
    this.type = type;
  }

  /**
   * 第三方登录构造函数
   *
   * @param loginType
   * @param openId
   * @param token
   * @param inputId
   */
  public LoginParams(int loginType, String openId, String token, String inputId) {
    // The email fields stay null here. Java picks this overload because the last argument is a
    // String, not an int.
    this.openId = openId;
    this.token = token;
    this.inputId = inputId;
    this.loginType = loginType;
  }

  /**
   * 快速登录构造函数
   *
   * @param loginType
   * @param subType
   */
  public LoginParams(int loginType, int subType) {
    this.subType = subType;
    this.loginType = loginType;
  }

}
