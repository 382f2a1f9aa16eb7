// Stand-in for the Zendesk core SDK's user identity (see Zendesk.java).
package zendesk.core;

public interface Identity {
}
