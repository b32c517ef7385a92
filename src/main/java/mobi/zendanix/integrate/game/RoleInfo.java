/*
 * Immutable role details set once in the constructor. ChannelSdk.saveRoleInfo keeps the latest one
 * and passes it to PayManager on each pay call. Before any save, that argument is null.
 */
package mobi.zendanix.integrate.game;

/**
 * 游戏角色信息，由游戏在选服/进入游戏后通过 saveRoleInfo 传入
 */
public class RoleInfo {
    private final String areaId; // 区服 id
    private final String roleId;
    private final String roleName;
    private final int level;
    private final int vip;

    public RoleInfo(String areaId, String roleId, String roleName, int level, int vip) {
        this.areaId = areaId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.level = level;
        this.vip = vip;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getLevel() {
        return level;
    }

    public int getVip() {
        return vip;
    }
}
