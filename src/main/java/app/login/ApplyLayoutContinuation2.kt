package app.login

import auth.AuthHost
import auth.LoginHost
import auth.LoginListener

/** Everything the login screens expect of the activity that hosts them. */
interface ApplyLayoutContinuation2 : AuthHost, LoginListener, LoginHost
