/*
 * Singleton QuickState for the empty case, reached through EMPTY; any two EmptyState objects are
 * equal, share one constant hash code and print as Empty.
 */
package jp.co.valmera.dictionary.quick.layout;

public final class EmptyState extends QuickState {
  public static final EmptyState EMPTY = new EmptyState();
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof EmptyState))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    return -2047343695;
  }
  
  @Override
  public String toString() {
    return "Empty";
  }
}
