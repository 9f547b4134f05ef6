/*
 * Base class for quick items. Each instance gets its own random UUID. getKey yields the word of a
 * JaItem, KoJaItem or ZhJaItem model, and an empty string for any other subclass.
 */
package jp.co.valmera.dictionary.quick.layout;

import java.util.UUID;

public abstract class QuickItem {
  public final UUID uniqueId;
  public long timestamp = 0;
  
  public QuickItem() {
    UUID randomUUID = UUID.randomUUID();
    randomUUID.getClass();
    this.uniqueId = randomUUID;
  }
  
  public final String getKey() {
    if (this instanceof JaItem) {
      return ((JaItem) this).getModel().getWord();
    }
    if (this instanceof KoJaItem) {
      return ((KoJaItem) this).getModel().getWord();
    }
    if (this instanceof ZhJaItem) {
      return ((ZhJaItem) this).getModel().getWord();
    }
    return "";
  }
}
