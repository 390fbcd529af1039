package com.google.appinventor.components.runtime;

/** Stand-in for App Inventor's Button: an android.widget.Button on its form that raises Click. */
public class Button implements Component
{
  private final Form form;
  public final android.widget.Button view;

  /**
   * This stub takes a Form; App Inventor's Button constructor takes any ComponentContainer.
   */
  public Button(Form container) {
    form = container;
    view = new android.widget.Button(container);
    view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
    container.layout.addView(view);
  }

  public Form getForm() {
    return form;
  }

  public String Text() {
    return view.getText().toString();
  }

  public void Text(String text) {
    view.setText(text);
  }
}
