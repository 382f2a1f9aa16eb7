/*
 * Queues ProfileEvent on the view model's channel after a successful save.
 */
package app.account

suspend fun profileEventSender(vm: MyAccountProfileViewModel) = vm.eventChannel.send(ProfileEvent)
