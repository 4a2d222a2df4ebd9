// Stands in for the remote AI image services (hair-length check, hair restyling, hair transfer,
// hair colouring) and the image host: plain pixel rules that change the upload visibly.
package com.alvelor.top.stubs

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.math.sin

internal object Images {
    private val palette = mapOf(
        "ziranhei" to 0x1c1a1a, "chazong" to 0x6b4226, "shajin" to 0xc9a45a, "jinju" to 0xf08a24,
        "fenzi" to 0xc98bd0, "haiwanghong" to 0xa8102e, "gaojilenghui" to 0x8a8f98, "xiangyuzi" to 0x9a7bc8,
        "lanzi" to 0x5a4fcf, "yinghuafen" to 0xf4a6c0, "huizong" to 0x7a6a5c, "wu" to 0xeeeeee,
    )

    fun knownColor(id: String): Color? = palette[id]?.let(::Color)

    /** A known hair-colour id's colour, else a colour derived from the text's hash. */
    fun colorFor(id: String): Color =
        knownColor(id) ?: Color.getHSBColor(Math.floorMod(id.hashCode(), 360) / 360f, 0.65f, 0.75f)

    fun decode(bytes: ByteArray?): BufferedImage? =
        bytes?.let { runCatching { ImageIO.read(ByteArrayInputStream(it)) }.getOrNull() }?.let(::rgbCopy)

    private fun rgbCopy(src: BufferedImage) = BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_RGB)
        .also { it.createGraphics().apply { drawImage(src, 0, 0, null); dispose() } }

    fun luma(rgb: Int) = (0.299 * (rgb shr 16 and 255) + 0.587 * (rgb shr 8 and 255) + 0.114 * (rgb and 255))

    fun encode(img: BufferedImage, format: String = "jpg"): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(img, format, it) }.toByteArray()

    fun base64Jpeg(img: BufferedImage): String = Base64.getEncoder().encodeToString(encode(img))

    fun solid(color: Color, size: Int, png: Boolean): ByteArray {
        val img = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { this.color = color; fillRect(0, 0, size, size); dispose() }
        return encode(img, if (png) "png" else "jpg")
    }

    /** Long hair = many dark pixels in the outer quarters of the lower half (where long hair falls). */
    fun looksLongHaired(img: BufferedImage): Boolean {
        var dark = 0
        var total = 0
        for (y in img.height / 2 until img.height) for (x in 0 until img.width) {
            if (x > img.width / 4 && x < img.width * 3 / 4) continue
            total++
            if (luma(img.getRGB(x, y)) < 70) dark++
        }
        return total > 0 && dark > total * 0.2
    }

    /** Blends [color] into the top [band] of the picture (the "hair"); [wavy] gives the edge a wave. */
    fun restyle(img: BufferedImage, color: Color, band: Double, wavy: Boolean): BufferedImage {
        val out = rgbCopy(img)
        val freq = 6 * Math.PI / out.width
        for (x in 0 until out.width) {
            val edge = out.height * (band + if (wavy) 0.04 * sin(x * freq) else 0.0)
            for (y in 0 until minOf(out.height, edge.toInt())) {
                val p = out.getRGB(x, y)
                val keep = 0.25 + 0.35 * luma(p) / 255 // shading survives, colour is replaced
                fun mix(c: Int, shift: Int) = ((p shr shift and 255) * keep + c * (1 - keep)).toInt().coerceIn(0, 255)
                out.setRGB(x, y, (mix(color.red, 16) shl 16) or (mix(color.green, 8) shl 8) or mix(color.blue, 0))
            }
        }
        return out
    }

    /** The cut to short hair: dark pixels beside the face in the lower part (long hair) take the top corners' colour. */
    fun shorten(img: BufferedImage): BufferedImage {
        val out = rgbCopy(img)
        val w = out.width
        for (x in 0 until w) {
            if (x > w * 3 / 10 && x < w * 7 / 10) continue
            val background = out.getRGB(if (x < w / 2) 0 else w - 1, 0)
            for (y in out.height * 9 / 20 until out.height) if (luma(out.getRGB(x, y)) < 80) out.setRGB(x, y, background)
        }
        return restyle(out, Color(0x2a, 0x22, 0x1e), 0.3, wavy = false)
    }
}
