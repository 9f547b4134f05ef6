/*
 * Singleton QuickState for the none case, held in NONE; every NoneState equals every other, all
 * share one constant hash code, and each prints as None.
 */
package jp.co.valmera.dictionary.quick.layout;

public final class NoneState extends QuickState {
  public static final NoneState NONE = new NoneState();
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof NoneState))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    return 904057940;
  }
  
  @Override
  public String toString() {
    return "None";
  }
}
