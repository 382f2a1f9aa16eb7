/*
 * Fixed set of eight destinations a share action can target.
 */
package app.share;

public enum ShareTarget {
    ShareLinkVia,
    ShareScreenshotVia,
    CopyLink,
    InstagramStories,
    InstagramDirect,
    WhatsApp,
    Twitter,
    Facebook
}
