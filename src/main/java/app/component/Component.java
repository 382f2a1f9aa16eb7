/*
 * Contract for a disposable, stateful component that exposes its preferences, navigator, identity
 * and stored proto message.
 */
package app.component;

import base.Disposable;
import base.Stateful;
import navigation.Navigator;
import proto.ProtoMessage;
import settings.Preferences;

public interface Component extends Disposable, Stateful {

    Preferences getPreferences();

    Navigator getNavigator();

    Identifiable getIdentity();

    ProtoMessage getStorage();
}
