/*
 * Reports the ArticleEntity table name to the callback it is given. The eight companion instances
 * are separate objects of one class and all emit the same name, so they behave identically.
 */
package Gb

// Emits the name of the table a statement has changed.
public class ArticleNotifier : Function1<Function1<String, Unit>, Unit> {
  override fun invoke(emit: Function1<String, Unit>): Unit {
    emit("ArticleEntity")
  }

  companion object {
    val variantZero: ArticleNotifier = ArticleNotifier()

    val variantOne: ArticleNotifier = ArticleNotifier()

    val variantTwo: ArticleNotifier = ArticleNotifier()

    val variantThree: ArticleNotifier = ArticleNotifier()

    val variantFour: ArticleNotifier = ArticleNotifier()

    val variantFive: ArticleNotifier = ArticleNotifier()

    val variantSix: ArticleNotifier = ArticleNotifier()

    val variantSeven: ArticleNotifier = ArticleNotifier()
  }
}
