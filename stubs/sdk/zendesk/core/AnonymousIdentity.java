// Stand-in for the Zendesk core SDK's anonymous identity (see Zendesk.java): a user known by no
// name or e-mail.
package zendesk.core;

public final class AnonymousIdentity implements Identity {
    private AnonymousIdentity() {
    }

    public static final class Builder {
        public Identity build() {
            return new AnonymousIdentity();
        }
    }
}
