package ru.pelraro.logic.plates.taxi;

/**
 * Three levels of app availability, from no way to reach the market up to the app being installed.
 */
public enum AppAccessibility {
	//Приложение не может быть отсылать интенты для загрузки приложения из маркета
	NO_PLAY_MARKET,
	//Отсылаем интент на переход в маркет
	GO_TO_MARKET,
	//Приложение установлено в целефоне
	APP_INSTALLED
}
