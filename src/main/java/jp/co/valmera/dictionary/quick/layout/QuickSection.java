/*
 * Groups a title with its list of items under a random UUID, so sections with the same title and
 * items still differ by id.
 */
package jp.co.valmera.dictionary.quick.layout;

import java.util.List;
import java.util.UUID;

public final class QuickSection {
  public final List items;
  
  public final String title;
  
  public final UUID uniqueId;
  
  public QuickSection(String title, List items) {
    this.title = title;
    this.items = items;
    UUID randomUUID = UUID.randomUUID();
    randomUUID.getClass();
    this.uniqueId = randomUUID;
  }
}
