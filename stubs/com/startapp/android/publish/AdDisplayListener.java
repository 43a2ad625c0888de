// Stand-in for the StartApp ad SDK, which no registry serves: no ad is ever loaded or shown.
package com.startapp.android.publish;

public interface AdDisplayListener {
    void adClicked(Ad ad);

    void adDisplayed(Ad ad);

    void adHidden(Ad ad);

    void adNotDisplayed(Ad ad);
}
