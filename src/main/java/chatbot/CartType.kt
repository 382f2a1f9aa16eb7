package chatbot

/** Screen from which the chat bot is offered; ChatBotRepository tells if it is enabled there. */
enum class CartType { CART }
