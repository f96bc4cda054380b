// Stand-in for Google's ad request (play-services-ads is not to be had here): it carries nothing.
package com.google.android.gms.ads;

public class AdRequest
{
    public static class Builder
    {
        /**
         * Only build is offered, and it returns an empty request, unlike Google's Builder with its
         * targeting options.
         */
        public AdRequest build() { return new AdRequest(); }
    }
}
