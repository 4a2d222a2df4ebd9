/*
 * Creates fifteen composable lambda instances as static finals, each wrapping one piece of content
 * from ScreenComposableSingletons or ScreenDialogContent. Because each is created once,
 * SwitchingComposable and SwitchingLambda pass the identical object to their buttons on every
 * composition instead of building new content.
 */
package com.alvelor.top.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambdas, each created once when the class loads. The field names do not match
 * the content they wrap: headerLambda wraps confirmButton, and previewLambda wraps
 * BackButtonOutlined.
 */
public abstract class ScreenLambdas2 {
   /**
    * The integer is the lambda's key and must stay unique among these instances; false makes the
    * lambda untracked. SwitchingComposable uses headerLambda and dialogLambda as button content,
    * and SwitchingLambda uses titleLambda and previewLambda.
    */
   public static final androidx.compose.runtime.internal.ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(561063719, false, ScreenComposableSingletons.confirmButton);
   /**
    * Used as the TextButton content in SwitchingLambda variant 0, whose click sets a flag through
    * a remembered FlagSetterAction.
    */
   public static final androidx.compose.runtime.internal.ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-721108567, false, ScreenComposableSingletons.cancelTextButton4);
   /**
    * From here the wrapped content comes from either ScreenDialogContent or
    * ScreenComposableSingletons, and a new entry must pick a key not used by any field in this
    * class.
    */
   public static final androidx.compose.runtime.internal.ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(-880095122, false, ScreenDialogContent.ExitConfirmation);
   /**
    * badgeLambda and cardLambda wrap the two exit dialog pieces, ExitWarning and ExitConfirmation,
    * each under its own key.
    */
   public static final androidx.compose.runtime.internal.ComposableLambda badgeLambda = ComposableLambdaKt.composableLambdaInstance(-1521181265, false, ScreenDialogContent.ExitWarning);
   public static final androidx.compose.runtime.internal.ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-622292643, false, ScreenComposableSingletons.privacyThanksContent);
   public static final androidx.compose.runtime.internal.ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(-1671118684, false, ScreenComposableSingletons.welcomeScreen);
   /**
    * Content for the TextButton in SwitchingComposable variant 1, whose click runs an ActionRunner
    * built from the navController.
    */
   public static final androidx.compose.runtime.internal.ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-490388532, false, ScreenComposableSingletons.okTextButton);
   public static final androidx.compose.runtime.internal.ComposableLambda sheetLambda = ComposableLambdaKt.composableLambdaInstance(-675424859, false, ScreenDialogContent.SubmitSuccessMessage);
   public static final androidx.compose.runtime.internal.ComposableLambda tabLambda = ComposableLambdaKt.composableLambdaInstance(550820932, false, ScreenDialogContent.FeedbackThanksMessage);
   public static final androidx.compose.runtime.internal.ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(585530249, false, ScreenDialogContent.ErrorReportDescription);
   public static final androidx.compose.runtime.internal.ComposableLambda chipLambda = ComposableLambdaKt.composableLambdaInstance(2138617610, false, ScreenDialogContent.ReportReasonPrompt);
   public static final androidx.compose.runtime.internal.ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(1107151347, false, ScreenComposableSingletons.submitReportButton);
   public static final androidx.compose.runtime.internal.ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(1856284350, false, ScreenComposableSingletons.appInfoCard);
   public static final androidx.compose.runtime.internal.ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(9282774, false, ScreenComposableSingletons.aboutUsContent);
   /**
    * The fixed IconButton content in SwitchingLambda's default branch, where only the click
    * differs between instances.
    */
   public static final androidx.compose.runtime.internal.ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(1600021440, false, ScreenDialogContent.BackButtonOutlined);
}
