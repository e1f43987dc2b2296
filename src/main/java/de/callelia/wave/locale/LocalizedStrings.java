/*
 * Holds the game's user-facing strings in one shared static array, indexed by fixed numbers, and
 * fills it for the language picked by a static code. loadStrings runs four separate if chains:
 * menu texts, world names, bonus game and hint texts, and story lines. Each chain picks the branch
 * for code 4, 1 or 0, and any other code leaves the array as it was. Callers must allocate texts
 * and set language before loading. They then read whole entries, or the parts of an entry split on
 * "##" through getSegment.
 */
package de.callelia.wave.locale;

/**
 * Has only static members, so the array and the language code are global state shared by every
 * caller.
 */
public final class LocalizedStrings {

	/**
	 * Picks the branch that loadStrings takes in every block: 0 loads the English texts, 1 the
	 * German and 4 the French. Values such as 2, 3 or -1 match no branch, so a load leaves every
	 * entry unchanged. Changing this has no effect on texts until loadStrings runs again.
	 */
	public static int language = 0;

	/**
	 * Never allocated here, so it must be created before loadStrings, which otherwise throws
	 * NullPointerException. It must also hold at least 223 entries, because the highest index
	 * written is 222. Indexes 0, 106, 109 to 130 and 151 to 199 are never written, so on a fresh
	 * array they stay null.
	 */
	public static String[] texts;

	/**
	 * Writes the entries for the current language code by plain indexed assignment, without
	 * clearing anything first. Each language writes the same set of indexes, so reloading after a
	 * change of language replaces every loaded entry. With an unknown code, the previous
	 * language's texts remain.
	 */
	public static void loadStrings() {

		/**
		 * French
		 */
		if (language == 4) {

			// Menu and options entries, 1 to 30. Entries 6 and 8 contain %d placeholders in
			// java.util.Formatter syntax. Entry 6 has two, a statue count followed by a star
			// count, so a format call must pass its arguments in that order.
			texts[1] = "Jouer";
			texts[2] = "Options";
			texts[3] = "Juke-box";
			texts[4] = "Style";
			texts[5] = "Choisis un jeu";
			texts[6] = "%d statuettes, %d étoiles";
			texts[7] = "La Partie";
			texts[8] = "La Partie %d sera effacée, Continuer?";
			texts[9] = "Oui";
			texts[10] = "Non";
			texts[11] = "Musique";
			texts[12] = "Effets sonores";
			texts[13] = "Canon exploseur de caisses (Score)";
			texts[14] = "On";
			texts[15] = "Off";
			// Entries containing "##" hold several parts that getSegment returns one at a time;
			// this one splits into two parts.
			texts[16] = "Clique sur le titre pour écouter##unse chanson.";
			texts[17] = "Personnalise le jeu avec tes propres sons!";
			texts[18] = "Cliff a mal";
			texts[19] = "Cliff saute";
			texts[20] = "Cliff ramasse";
			texts[21] = "Singe trouvé";
			texts[22] = "Frappe l'ennemi";
			texts[23] = "Lecture";
			texts[24] = "Enregistrer";
			texts[25] = "Relancer";
			texts[26] = "Quitter";
			texts[27] = "Version";
			texts[28] = "Nouveau Jeu";
			texts[29] = "Arrêtez";
			texts[30] = "Langue (Redémarrage nécessaire)";

		}

		/************
		 * German
		 */

		else if (language == 1) {

			// The same index carries the same meaning in the German, French and English branches,
			// and only the wording changes. A new entry needs an assignment in all three branches,
			// or that language leaves it null or holding another language's text.
			texts[1] = "Start";
			texts[2] = "Optionen";
			texts[3] = "Jukebox";
			texts[4] = "Style";
			texts[5] = "Spielstand wählen";
			texts[6] = "%d Statuen, %d Sterne";
			texts[7] = "Spiel";
			texts[8] = "Spiel %d wird gelöscht, fortfahren?";
			texts[9] = "Ja";
			texts[10] = "Nein";
			texts[11] = "Musik";
			texts[12] = "Soundeffekte";
			texts[13] = "Kistenkanone Highscore";
			texts[14] = "An";
			texts[15] = "Aus";
			texts[16] = "Wähle einen Titel, um ihn abzuspielen.##Schalte Songs durch das Beenden von Level frei.";
			texts[17] = "Ändere den Game-Style durch eigene Sounds!";
			texts[18] = "Cliff verletzt";
			texts[19] = "Cliff springt";
			texts[20] = "Cliff sammelt";
			texts[21] = "Affe gefunden";
			texts[22] = "Treffer";
			texts[23] = "Abspielen";
			texts[24] = "Aufnahme";
			texts[25] = "Löschen";
			texts[26] = "Beenden";
			texts[27] = "Version";
			texts[28] = "Neues Spiel";
			texts[29] = "Stop";
			texts[30] = "Sprache (Neustart nötig)";

		}

		/************
		 * English
		 */

		else if (language == 0) {

			// Code 0 is the initial value of language, so loading without setting a code gives
			// these texts.
			texts[1] = "Start";
			texts[2] = "Options";
			texts[3] = "Jukebox";
			texts[4] = "Style";
			texts[5] = "Choose a Game";
			texts[6] = "%d Statues, %d Stars";
			texts[7] = "Game";
			texts[8] = "Game %d will be cleared, continue?";
			texts[9] = "Yes";
			texts[10] = "No";
			texts[11] = "Music";
			texts[12] = "Sound Effects";
			texts[13] = "Crate Crash Cannon Highscore";
			texts[14] = "On";
			texts[15] = "Off";
			texts[16] = "Tap on a title to play the song##You can unlock more songs by completing more levels.";
			texts[17] = "Style the Game by your own Sounds!";
			texts[18] = "Cliff got hurt";
			texts[19] = "Cliff jumps";
			texts[20] = "Cliff collects";
			texts[21] = "Monkey found";
			texts[22] = "Hit Enemy";
			texts[23] = "Play";
			texts[24] = "Record";
			texts[25] = "Reset";
			texts[26] = "Leave";
			texts[27] = "Version";
			texts[28] = "New Game";
			texts[29] = "Stop";
			texts[30] = "Language (restart needed)";

		}

		/**
		 * World names
		 */

		/************
		 * French
		 */

		if (language == 4) {

			// World names block, run as a separate if chain after the menu block, so the language
			// code is tested again. Entry 101 takes the world number through %d. Entries 102 to
			// 104 are the same in every language, and index 106 is skipped in all three.
			texts[101] = "Monde %d";
			texts[102] = "Sunshine Outback";
			texts[103] = "Dusky Dusty Desert";
			texts[104] = "Funky Monkey Jungle";
			texts[105] = "Chargement...";
			texts[107] = "Monde bonus";
			texts[108] = "Ramasse les pièces pour débloquer les cartes";

		}

		/************
		 * German
		 */

		else if (language == 1) {

			texts[101] = "Welt %d";
			texts[102] = "Sunshine Outback";
			texts[103] = "Dusky Dusty Desert";
			texts[104] = "Funky Monkey Jungle";
			texts[105] = "Bitte warten...";
			texts[107] = "Bonus Welt";
			texts[108] = "Münzen schalten Level frei";

		}

		/************
		 * English
		 */

		else if (language == 0) {

			texts[101] = "World %d";
			texts[102] = "Sunshine Outback";
			texts[103] = "Dusky Dusty Desert";
			texts[104] = "Funky Monkey Jungle";
			texts[105] = "Loading...";
			texts[107] = "Bonus World";
			texts[108] = "Collect Coins to unlock Maps";

		}

		/**
		 * Bonus game and level hints
		 */

		/************
		 * French
		 */

		if (language == 4) {

			// Bonus game and hint block. Entries 135 and 136 are singular and plural forms of the
			// coin count, each with one %d. Choosing between them is left to whoever reads the
			// array.
			texts[131] = "Jeu bonus";
			texts[132] = "Le Canon exploseur de caisses";
			texts[133] = "Ramasse le maximum de pièces dans##le temps donné";
			texts[134] = "5 secondes de temps bonus";
			texts[135] = "%d pièce";
			texts[136] = "%d pièces";
			texts[137] = "Clique pour continuer";
			texts[138] = "Temps écoulé";
			texts[139] = "pièces";
			texts[140] = "Coups donnés";
			// Each hint from 141 to 150 is a title as part 0, followed by body lines split on
			// "##". For example, getSegment(141, 0) gives "Les Pièces" and getSegment(141, 1)
			// gives "Chaque niveau contient 50 pièces. Tu". Spaces after a separator are kept, so
			// part 3 here starts with a space.
			texts[141] = "Les Pièces##Chaque niveau contient 50 pièces. Tu##recevras une étoile si tu les## ramasses toutes. Les étoiles##débloquent de nouveaux niveaux dans le ##monde bonus! :)";
			texts[142] = "Les Caisses##Les Caisses contiennent des objets##utiles. Tu peux les ouvrir en les##jetant sur le sol ou en leur##tirant dessus avec ton revolver.";
			texts[143] = "Sauter##Tu peux sauter plus haut en appuyant##plus longtemps sur le bouton Saut.##Appuie deux fois sur le bouton##Saut pour un double saut.";
			texts[144] = "Le Singe d'or##Le Comte Dandelions a caché##les statuettes dans des lieux secrets.##Ta première mission est de trouver## une de ces statuettes. Il y##en a une dans chaque niveau.";
			texts[145] = "la super balle plage##La super beach ball te rendra##invincible pour une courte durée.##Elle te permettra aussi de sauter##plus haut.";
			texts[146] = "Un tir avisé##Utilise ton revolver pour tirer sur les##boulets de canon sur la droite.## Tes ennemis auront une grosse##surprise\u00a0;-)";
			texts[147] = "Le Manuscrit##Garde ce manuscrit jusqu'à ce que tu##sois face à un niveau vraiment difficile##et que tu veux passer. Tu peux l'utiliser##sur la Carte principale pour débloquer##le prochain niveau.";
			texts[148] = "Le Temple Ingrat##Dans ce lieu, trouver le singe##et les 50 pièces ne sera pas facile.##Dandelions l'appelle sa \"résidence##d'été\". Il vaut mieux ne pas##croire cette rumeur.";
			texts[149] = "Le Téléporteur vert## Ne l'utilise que si tu as raté##quelque chose et que tu veux##retourner en arrière.";
			texts[150] = "Le Château Jungle##Tu es arrivé au dernier château.##Il vaut mieux regarder autour de toi## cela pourrait être ta fin.## Avec les salutations de Dandelions";

		}

		/************
		 * German
		 */

		else if (language == 1) {

			texts[131] = "Bonusspiel";
			texts[132] = "Kisten-Krach-Kanone";
			texts[133] = "Sammle in kurzer Zeit so viele Münzen##wie möglich";
			texts[134] = "5 Sekunden Zeitbonus";
			texts[135] = "%d Münze";
			texts[136] = "%d Münzen";
			texts[137] = "Zum Weiterspielen berühren";
			texts[138] = "Zeit vorbei";
			texts[139] = "Münzen";
			texts[140] = "Trefferverhältnis";
			texts[141] = "Münzen##Jedes Level enthält 50 Münzen. Findest##du alle, erhälst du einen Stern am##Ende des Levels. Sterne schalten##neue Bonuslevel in der Bonuswelt##frei!! :)";
			texts[142] = "Kisten##Kisten enthalten oftmals nützliche## Gegenstände. Lasse sie auf den Boden##fallen oder schiesse auf sie um##sie zu zerstören!";
			texts[143] = "Springen##Halte den Sprungknopf länger gedrückt##um höher zu springen. Drücke zweimal##um einen Doppelsprung auszuführen!";
			texts[144] = "Goldener Affe##Graf Löwenzahn hat alle Statuen##auf der Insel versteckt. Deine wichtigste##Mission ist es, eine Affenstatue in jedem##Level zu finden!";
			texts[145] = "Super Gummiball##Der Ball macht dich für eine##kurze Zeit unverwundbar und lässt dich##wesentlich höher springen";
			texts[146] = "Ein kluger Schuss##Treffe mit deiner Pistole die##Kanonenkugeln rechts von dir.##Deine Gegner könnten eine##heftige Überraschung erleben ;)";
			texts[147] = "Schriftrolle##Bewahre diese Schriftrolle auf, bis du##bei einem schwierigen Level nicht mehr##weiterkommst. Mit ihr kannst du in der##Levelübersicht das nächste Level##freischalten";
			texts[148] = "Der ätzende Tempel##An diesem Ort dürfte es schwierig##werden, den Affen und 50 Münzen zu##finden. Graf Löwenzahn bezeichnet ihn##gerne als \"schicke Sommerresidenz\" -##man sollte nicht jeder Reklame glauben.";
			texts[149] = "Teleporter##Benutze diesen Teleporter nur wenn##du etwas vergessen hast und zurück##möchtest";
			texts[150] = "Die letzte Festung##Du hast es bis zur letzten Festung##geschafft. Wenn du klug##bist, kehrst du hier um...!##Gezeichnet: Löwenzahn";

		}

		/************
		 * English
		 */

		else if (language == 0) {

			texts[131] = "Bonus Game";
			texts[132] = "Crate Crash Cannon";
			texts[133] = "Collect as many coins as possible##within the given time.";
			texts[134] = "5 Seconds Time Bonus";
			texts[135] = "%d Coin";
			texts[136] = "%d Coins";
			texts[137] = "Tab to continue";
			texts[138] = "Time Over";
			texts[139] = "Coins";
			texts[140] = "Hit Ratio";
			texts[141] = "Coins##Each level contains 50 coins. You will be##rewarded with a star in case you collect them all.##Stars will unlock new levels in the bonus world.";
			texts[142] = "Crates##Crates often contain useful items. You##can either destroy them by pushing them on the##floor or by hitting them with a gun";
			texts[143] = "Jumping##You can enlarge your jump height by##pressing the jump-button for a longer period.##Press the jump-button twice to double-jump";
			texts[144] = "Golden Monkey##Count Dandelions has hidden##the statues in secret places. Your primary mission##is to find one of the statues within each level";
			texts[145] = "Super Beach Ball##The super beach ball will make##you inviolable for a short period. You will also##gain a much larger height while jumping";
			texts[146] = "A wise Shot##Use your gun to shot at the cannon##ball on the right. Your enemies might experience##a heavy surprise ;)";
			texts[147] = "Skip Level Scroll##Keep this scroll until you face a##really hard level that you wanna skip. You can##use it at the Map Overview to unlock the next##level";
			texts[148] = "The awkward Temple##At this place, finding the##monkey and all 50 coins might not be easy.##Dandelions calls it his \"little Summer Cottage\".##Better don't believe the buzz...";
			texts[149] = "Teleporter##Only use in case you missed##something and want to go back";
			texts[150] = "The final castle##You made your way to the final##castle. Better watch out, this might be the##very end of you...##- Greetz Dandelions";

		}

		/**
		 * Story-Level
		 */

		/************
		 * French
		 */

		if (language == 4) {

			// Story block, 200 to 222. Lines run on from one index to the next, e.g. 201 ends and
			// 202 starts with an ellipsis, so the entries form one passage only when read in index
			// order.
			texts[200] = "Tu oses vraiment me défier après avoir contrarié";
			texts[201] = "mes plans. Je n'aurais jamais cru que quelqu'un...";
			texts[202] = "... puisse trouver mes statuettes soigneusement";
			texts[203] = " cachées. Tu n'es qu'un avorton bien plus faible que moi.";
			texts[204] = "Ton revolver se brisera!";
			texts[205] = "Et maintenant tu vas payer pour avoir";
			texts[206] = "fourré ton nez dans mes affaires, jeune Crayfish.";
			texts[207] = "Je dois partir maintenant, des choses plus importantes";
			texts[208] = "m'attendent. Mes domestiques vont prendre soin de toi";
			// Unlike its neighbours, entry 209 contains "##", so getSegment splits it into two
			// parts.
			texts[209] = "Enfin, Cliff peut rendre les##statuettes et sauver l'île.";
			texts[210] = "Merci d'avoir jouer\u00a0:-)";
			texts[211] = "Il n'y a pas si longtemps, dans une île lointaine, le";
			texts[212] = "perfide Comte Dandelions vola de nombreuses";
			texts[213] = "statuettes en or en forme de singe et ensorcela l'île.";
			texts[214] = "Un mystérieux pouvoir fut libéré et transforma";
			texts[215] = "les créatures de l'île en de maléfiques";
			texts[216] = "et agressifs monstres.";
			texts[217] = "Pour un petit îlien ce fut le début d'une";
			texts[218] = "sensationnelle et excitante aventure.";
			// Entry 219 is empty in French and English but holds a word in German, so the index is
			// filled in every branch. getSegment(219, 0) returns an empty string here, because
			// splitting "" yields one empty part.
			texts[219] = "";
			texts[220] = "Cliff Crayfish, qui n'a jamais voulu devenir un héros,";
			texts[221] = "commença sa recherche des statuettes singe";
			texts[222] = "dans un petit village ensoleillé donnant sur la plage.";

		}

		/************
		 * German
		 */

		else if (language == 1) {

			texts[200] = "Du wagst es mich herauszufordern nachdem du meine";
			texts[201] = "Pläne durchkreuzt hast. Dabei habe ich die Affen ...";
			texts[202] = "... so sorgfältig versteckt. ";
			texts[203] = "Und doch bist du ein Schwächling, mir nicht gewachsen";
			texts[204] = "Deine Pistole sei zerbrochen!";
			texts[205] = "Und nun bezahlst du dafür, deine Nase in";
			texts[206] = "meine Angelegenheiten zu stecken!";
			texts[207] = "Ich verabschiede mich nun, wichtigere Dinge warten!";
			texts[208] = "Meine Diener werden sich deiner annehmen...";
			texts[209] = "Am Ende konnte Cliff alle Statuen##finden und die Insel retten";
			texts[210] = "Danke für's Spielen :-)";
			texts[211] = "Nicht allzu lange ist es her, als der hinterhältige";
			texts[212] = "Graf Löwenzahn eine Reihe mystischer Statuen";
			texts[213] = "aus einem verzauberten Tempel stahl.";
			texts[214] = "Eine unheimliche Kraft wurde freigesetzt, ";
			texts[215] = "die alle Lebewesen der Insel in boshafte";
			texts[216] = "Monster verwandelte.";
			texts[217] = "Für einen kleinen Inselbewohner war es der";
			texts[218] = "Beginn eines spannenden und wahnwitzigen";
			texts[219] = "Abenteuers.";
			texts[220] = "Cliff Crayfish, der nie ein Held sein wollte,";
			texts[221] = "verlies sein Dorf und machte sich auf um die";
			texts[222] = "gestohlenen Affenstatuen wiederzufinden.";

		}

		/************
		 * English
		 */

		else if (language == 0) {

			texts[200] = "So you dare to challenge me after thwarting";
			texts[201] = "my plans. Never thought someone ...";
			texts[202] = "... could ever find my carefully hidden statues.";
			texts[203] = "Yet you are a pipsqueak and so much weaker than I am";
			texts[204] = "Your gun shall break!";
			texts[205] = "And now you gonna pay for sticking your";
			texts[206] = "nose into my affairs, young Crayfish!";
			texts[207] = "I have to leave now, more important things are";
			texts[208] = "waiting. My followers gonna take care of you.";
			texts[209] = "At last, Cliff could return the##statues and safe the island";
			texts[210] = "Thank you for playing :-)";
			texts[211] = "Not too long ago, on a distant island the sneaky ";
			texts[212] = "Count Dandelions stole many golden monkey statues ";
			texts[213] = "of an enchanted place.";
			texts[214] = "A mysterious power was released and turned the ";
			texts[215] = "creatures on the island into malignant and aggressive ";
			texts[216] = "monsters. ";
			texts[217] = "For a small islander this should be the start of an ";
			texts[218] = "exciting and thrilling adventure.";
			texts[219] = "";
			texts[220] = "Cliff Crayfish, who never wanted to become a hero, ";
			texts[221] = "began his search for the magic monkey statues in a ";
			texts[222] = "tiny, sunny village at the beach.";

		}

	}

	/**
	 * Returns the part of the text at the given index that is separated by "##",
	 * or an empty string if the text has fewer parts.
	 */
	public static String getSegment(final int index, final int segment) {
		// split takes a regular expression, but "##" has no special characters, so it matches the
		// literal pair. Trailing empty parts are dropped, so "a##" gives one part, while an empty
		// entry still gives one empty part. An unset (null) entry or an index outside the array
		// throws here.
		final String[] fields = texts[index].split("##");
		// A segment past the last part returns "" instead of throwing. For example, getSegment(16,
		// 2) on the English text, which has two parts, returns "". A negative segment passes the
		// test and throws ArrayIndexOutOfBoundsException.
		return segment < fields.length ? fields[segment] : "";
	}

}
