package com.alvelor.top

/**
 * 按 [kind] 选择的 HTTP 客户端、导航与 JSON 配置回调
 */
class ConfigAction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                io.ktor.client.b_2.c(value as io.ktor.client.b_2, io.ktor.client.plugins.websocket.i_2.d)
                return Unit
            }

            1 -> {
                (value as io.ktor.client.engine.cio.b_2).b.c = PermissionHelper.trustManager
                return Unit
            }

            2 -> {
                (value as androidx.navigation.w_2).run {
                    b = true
                    c = true
                    b(Screen.PopTarget, ConfigAction(4))
                }
                return Unit
            }

            3 -> {
                (value as androidx.navigation.A_2).a = true
                return Unit
            }

            4 -> {
                (value as androidx.navigation.A_2).a = true
                return Unit
            }

            5 -> {
                (value as io.ktor.client.b_2).b(io.ktor.client.plugins.contentnegotiation.d.c, ConfigAction(10))
                return Unit
            }

            6 -> {
                (value as kotlinx.serialization.json.g).c = true
                return Unit
            }

            7 -> {
                io.ktor.serialization.kotlinx.json.a_2.a(value as io.ktor.client.plugins.contentnegotiation.b_2, null, 3)
                return Unit
            }

            8 -> {
                (value as androidx.navigation.w_2).run {
                    b(Screen.PopTarget, ConfigAction(9))
                    b = true
                    c = true
                }
                return Unit
            }

            9 -> {
                (value as androidx.navigation.A_2).a = true
                return Unit
            }

            10 -> {
                io.ktor.serialization.kotlinx.json.a_2.a(
                    value as io.ktor.client.plugins.contentnegotiation.b_2,
                    f1.c_2.b(ConfigAction(6)),
                    2
                )
                return Unit
            }

            11 -> {
                (value as io.ktor.client.b_2).b(io.ktor.client.plugins.contentnegotiation.d.c, ConfigAction(7))
                return Unit
            }

            else -> {
                return (value as Hairstyle).name + "-" + value.version
            }
        }
    }
}
