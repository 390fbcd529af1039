package com.google.appinventor.components.runtime;

/** Stand-in for App Inventor's Component: anything that sits on a form and raises its events. */
public interface Component
{
  Form getForm();
}
