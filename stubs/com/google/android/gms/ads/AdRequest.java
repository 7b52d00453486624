// Stand-in for Google Mobile Ads: no ad server here, so no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * Ignores the device id, unlike Google's builder.
		 */
		public Builder addTestDevice(final String pDeviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
