// Stand-in for Google Mobile Ads: no ad server here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain View here; Google's AdView is a ViewGroup.
 */
public class AdView extends View {
	public AdView(final Context pContext) {
		super(pContext);
	}
}
