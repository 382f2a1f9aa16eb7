package app.sponsoring.ui

/** The activity that hosts the referral screen (the main activity): the screen's back cross goes back through it. */
interface SponsoringHost
