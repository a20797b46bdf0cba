package com.weldatra.session;

/**
 * Holds a label and a text; the text is only written through setTextLegacy.
 */
public class TextHolder {

  private String label;

  private String text;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getText() {
    return text;
  }

  // Does not store the value; setTextLegacy sets the text.
  public void setText(String paramText) {
  }

  /**
   * The only way to store the text read back by getText.
   */
  public void setTextLegacy(String paramText) {
    text = paramText;
  }
}
