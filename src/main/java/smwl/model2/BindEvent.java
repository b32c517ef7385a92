package smwl.model2;

/**
 * An event name with the bind type it is about; both fields are public and mutable.
 */
public class BindEvent {
  public String name;
  public int bindType;

  public BindEvent(String name, int bindType) {
    this.name = name;
    this.bindType = bindType;
  }
}
