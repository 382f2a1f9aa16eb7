package fonts

import com.valnoro.polabox.R

/** The font resources of the template font tags; poppins reuses the app's own Poppins files. */
object FontRes {
    val playfair = R.font.playfair
    val dancing = R.font.dancing
    val oswald = R.font.oswald
    val futurastd = R.font.futurastd
    val nunito = R.font.nunito
    val amatic = R.font.amatic
    val poppins_regular = R.font.ttf_poppins_regular
    val poppins_medium = R.font.ttf_poppins_medium
    val handlee = R.font.handlee
    val montserrat = R.font.montserrat
    val satisfy = R.font.satisfy
    val didot = R.font.didot
    val poppins_bold = R.font.poppins_bold
    val merriweather = R.font.merriweather
    val codystar = R.font.codystar
}
