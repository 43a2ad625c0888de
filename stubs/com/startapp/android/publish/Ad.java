// Stand-in for the StartApp ad SDK, which no registry serves: no ad is ever loaded or shown.
package com.startapp.android.publish;

public abstract class Ad {
}
