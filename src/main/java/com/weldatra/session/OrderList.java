/*
 * Serializable holder for a list of key/value string pairs, each stored as a nested OrderItem,
 * with plain getters and setters.
 */
package com.weldatra.session;

import java.io.Serializable;
import java.util.List;

public class OrderList implements Serializable {

  private List<OrderItem> items;

  public List<OrderItem> getItems() {
    return items;
  }

  public void setItems(List<OrderItem> items) {
    this.items = items;
  }

  /**
   * Each item holds one key and one value, both settable independently and possibly null.
   */
  public static class OrderItem implements Serializable{

    private String value;

    private String key;

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }

    public String getKey() {
      return key;
    }

    public void setKey(String key) {
      this.key = key;
    }
  }
}
