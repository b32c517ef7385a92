/*
 * Reply of the MG order call (/mg/get_order_id): the same code, message and data (order_id,
 * redirect_url, ...) as MCOrderIdBean, under the name the MG pay ways use.
 */
package mobi.zendanix.integrate.object;

public class MgOrderBean extends MCOrderIdBean {
}
