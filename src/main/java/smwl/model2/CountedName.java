package smwl.model2;

/**
 * Pairs a name with an integer count; both fields are public and mutable.
 */
public class CountedName {
  public String name;
  public int count;

  public CountedName(String name, int count) {
    this.name = name;
    this.count = count;
  }
}
