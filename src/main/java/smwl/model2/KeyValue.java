/*
 * Holds one string key paired with a string value, both publicly writable.
 */
package smwl.model2;

public class KeyValue {
  public String key;
  public String value;

  public KeyValue(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
