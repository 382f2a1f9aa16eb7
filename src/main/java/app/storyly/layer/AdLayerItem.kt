package app.storyly.layer

/** The layer an ad fills (the app's ad provider supplies its view); it carries no data of its own. */
internal class AdLayerItem : BaseLayer()
