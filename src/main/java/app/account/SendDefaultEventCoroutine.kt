/*
 * Queues InvalidEmailEvent, which makes the fragment focus the email field.
 */
package app.account

suspend fun sendDefaultEvent(vm: MyAccountProfileViewModel) = vm.eventChannel.send(InvalidEmailEvent)
