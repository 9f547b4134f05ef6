/*
 * Wraps a list of items with a random UUID, so two states holding equal lists still get distinct
 * ids.
 */
package jp.co.valmera.dictionary.quick.layout;

import java.util.List;
import java.util.UUID;

public final class QuickListState {
  public final List items;
  public final UUID uniqueId;
  
  public QuickListState(List list) {
    this.items = list;
    UUID randomUUID = UUID.randomUUID();
    randomUUID.getClass();
    this.uniqueId = randomUUID;
  }
}
