// Stand-in for the Adyen 3DS2 SDK's error (see ThreeDS2Service.kt): a transaction before initialize.
package com.adyen.threeds2.exception

class SDKNotInitializedException : Exception("The 3DS2 service is not initialized")
