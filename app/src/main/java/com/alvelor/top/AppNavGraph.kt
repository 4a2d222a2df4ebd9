/*
 * Builds the app's navigation graph: invoking an AppNavGraph with a NavGraphBuilder registers one
 * composable destination per screen. The main screens use their enum constant's name as the route,
 * and the others use fixed strings. Any navigate call must use exactly these route strings to
 * reach a screen.
 */
package com.alvelor.top

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.alvelor.top.screens.AboutScreen
import com.alvelor.top.screens.FaceShapeScreen
import com.alvelor.top.screens.HairColorScreen
import com.alvelor.top.screens.HairstyleScreen
import com.alvelor.top.screens.PrivacyPolicyScreen
import com.alvelor.top.screens.ProfileScreen
import com.alvelor.top.screens.ReportScreen
import com.alvelor.top.screens.UserAgreementScreen

// 导航图：为各页面注册路由
class AppNavGraph(
    val navController: NavHostController,
    val sharedData: SharedData
): (NavGraphBuilder) -> Unit {
    /**
     * Because the class implements the (NavGraphBuilder) -> Unit function type, an instance can be
     * passed wherever a graph-building lambda is expected, and it receives the builder as a
     * parameter.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // 注册发型选择页面路由
        builder.composable(HairstyleItem.HAIRSTYLE.name){
            // The hairstyle and hair colour destinations are the only ones built without the
            // navController.
            HairstyleScreen()
        }
        builder.composable(HairColorItem.HAIR_COLOR.name){
            HairColorScreen()
        }
        builder.composable(FaceShapeItem.FACE_SHAPE.name){
            FaceShapeScreen(navController = navController)
        }
        builder.composable("faceResult"){
            // ResultScreenContent is built with the controller and shared data and then called
            // like a function with this destination's scope and back-stack entry. It is the only
            // destination handed sharedData.
            ResultScreenContent(navController = navController, sharedData = sharedData)(this, it)
        }
        builder.composable(ProfileItem.PROFILE.name){
            ProfileScreen(navController = navController)
        }
        builder.composable("privacyPolicy"){
            PrivacyPolicyScreen(navController = navController)
        }
        builder.composable("userAgreement"){
            UserAgreementScreen(navController = navController)
        }
        builder.composable("report"){
            ReportScreen(navController = navController)
        }

        builder.composable("about"){
            AboutScreen(navController = navController)
        }
    }
}
