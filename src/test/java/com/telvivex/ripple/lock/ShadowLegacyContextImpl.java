/*
 * A Robolectric shadow that replaces the ContextImpl shadow and changes only its check on service
 * intents. On an app that targets below 21 an implicit intent such as "com.service.NEW1" passes,
 * which SettingsTest depends on; from 21 on, the check is left to Robolectric.
 */
package com.telvivex.ripple.lock;

import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Test host shadow: Android refuses an implicit service intent only from target SDK 21 on, while
 * Robolectric refuses it at every target. This keeps Android's rule for the app's target.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowLegacyContextImpl extends ShadowContextImpl
{
  @Implementation
  @Override
  protected void validateServiceIntent(Intent service)
  {
    // The target is read on every call, so target 19 skips the check, while at 21 an implicit
    // intent throws as in plain Robolectric.
    if (org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 21)
      super.validateServiceIntent(service);
  }
}
