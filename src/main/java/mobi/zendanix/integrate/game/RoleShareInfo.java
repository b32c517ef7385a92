/*
 * Immutable values that the game passes to facebookShare and lineShare to fill the role
 * placeholders in share text.
 */
package mobi.zendanix.integrate.game;

/**
 * 分享文案中 #rolename#、#roleid#、#rolerank#、#invitecode# 的取值
 */
public class RoleShareInfo {
    private final String roleName;
    private final String roleId;
    private final String roleRank;
    private final String inviteCode;

    public RoleShareInfo(String roleName, String roleId, String roleRank, String inviteCode) {
        this.roleName = roleName;
        this.roleId = roleId;
        this.roleRank = roleRank;
        this.inviteCode = inviteCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleRank() {
        return roleRank;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    @Override
    public String toString() {
        // Prints all four fields in order; a null field appears as the text null.
        return "RoleShareInfo{roleName=" + roleName + ", roleId=" + roleId + ", roleRank=" + roleRank + ", inviteCode=" + inviteCode + "}";
    }
}
